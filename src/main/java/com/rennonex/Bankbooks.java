/*
 * Empty setup hook that RennoNex.preInit calls before it reads the config.
 */
package com.rennonex;

public class Bankbooks {
    public static void init() {
    }
}
