/*
 * Feeds IniFile one in-memory text and reads it back through getString, getInt and hasSection,
 * where each lookup either finds the key under its section or returns the given default.
 */
package com.game.engine.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class IniFileTest {

    @Test
    public void parsesSectionsAndKeys() throws Exception {
        IniFile ini = new IniFile("orphan=1\n[meta]\n### comment=skipped\n title = Beach \nid=101\nid=102\n"
                + "[data]\na=800;1;2=x\n[empty]\n");
        assertEquals("Beach", ini.getString("meta", "title", "none"));
        // Duplicate keys keep the last value: id=101 then id=102 reads as 102.
        assertEquals(102, ini.getInt("meta", "id", 0));
        // Only the first '=' splits key from value, so the rest of the line, 800;1;2=x, stays one
        // value.
        assertEquals("800;1;2=x", ini.getString("data", "a", null));
        assertEquals("none", ini.getString("meta", "comment", "none"));
        // A key above the first header belongs to no section, so it is not found under meta.
        assertEquals("none", ini.getString("meta", "orphan", "none"));
        assertEquals(1000, ini.getInt("meta", "world", 1000));
        // A header with no keys after it is not reported as a section.
        assertFalse(ini.hasSection("empty"));
        assertEquals("none", ini.getString("bg", "x", "none"));
        assertEquals(7, ini.getInt("bg", "x", 7));
    }
}
