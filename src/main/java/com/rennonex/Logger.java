package com.rennonex;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * The mod's log: keeps the mod log that preInit's event hands over and writes errors to it.
 */
public class Logger {
    private static org.apache.logging.log4j.Logger log;

    public static void registry(FMLPreInitializationEvent event) {
        log = event.getModLog();
    }

    public static void error(String message) {
        log.error(message);
    }
}
