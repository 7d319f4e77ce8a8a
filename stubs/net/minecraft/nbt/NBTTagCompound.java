// Stand-in for Minecraft 1.10.2's NBTTagCompound (not part of the mod): values by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> values = new HashMap<>();

    public void func_74774_a(String key, byte value) { values.put(key, value); }
    public void func_74768_a(String key, int value) { values.put(key, value); }
    public void func_74778_a(String key, String value) { values.put(key, value); }
    /**
     * A value stored under another type throws here; Minecraft's getters convert numbers and give
     * 0 otherwise.
     */
    public byte func_74771_c(String key) { return (Byte) values.getOrDefault(key, (byte) 0); }
    public int func_74762_e(String key) { return (Integer) values.getOrDefault(key, 0); }
    public String func_74779_i(String key) { return (String) values.getOrDefault(key, ""); }
}
