/*
 * Each comma part goes through Integer.parseInt, so a part with spaces, or an empty middle part as
 * in "2,,3", throws NumberFormatException.
 */
package de.callelia.wave.entity.contract;

/**
 * Parses a comma-separated list such as "2,10,3" into ints.
 */
public final class IntArrayParser {

  public static int[] parse(String list) {
    String[] parts = list.split(",");
    int[] values = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      values[i] = Integer.parseInt(parts[i]);
    }
    return values;
  }
}
