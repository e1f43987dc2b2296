/*
 * Loads strings for languages 1, 4, 0 and 2 into a static array of 223 entries and checks entry 9
 * and the segments of entry 141. Asking for a segment past the last gives an empty string, and
 * language 2 gives the same first segment of 141 as language 0.
 */
package de.callelia.wave.locale;

import static org.junit.Assert.*;

import org.junit.Test;

public class LocalizedStringsTest {

    @Test
    public void loadsEachLanguageAndSplitsSegments() {
        // texts is static and set before loading, so the caller decides the array's size, and
        // every load below refills this one array.
        LocalizedStrings.texts = new String[223];
        LocalizedStrings.language = 1;
        LocalizedStrings.loadStrings();
        assertEquals("Ja", LocalizedStrings.texts[9]);
        LocalizedStrings.language = 4;
        LocalizedStrings.loadStrings();
        assertEquals("Oui", LocalizedStrings.texts[9]);
        LocalizedStrings.language = 0;
        LocalizedStrings.loadStrings();
        assertEquals("Yes", LocalizedStrings.texts[9]);
        assertEquals("Coins", LocalizedStrings.getSegment(141, 0));
        assertEquals("", LocalizedStrings.getSegment(141, 9));
        LocalizedStrings.language = 2;
        LocalizedStrings.loadStrings();
        assertEquals("Coins", LocalizedStrings.getSegment(141, 0));
    }
}
