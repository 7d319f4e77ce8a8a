// Stand-in for Forge's FMLPreInitializationEvent (not part of the mod).
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent {
    private final File configFile;
    private final Logger modLog;

    public FMLPreInitializationEvent(File configDir, String modId, Logger modLog) {
        this.configFile = new File(configDir, modId + ".cfg");
        this.modLog = modLog;
    }

    public Side getSide() { return FMLCommonHandler.instance().getSide(); }
    public File getSuggestedConfigurationFile() { return configFile; }
    public Logger getModLog() { return modLog; }
}
