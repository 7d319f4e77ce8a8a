// Stand-in for Forge's OreDictionary (not part of the mod): the damage value that matches any.
package net.minecraftforge.oredict;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
}
