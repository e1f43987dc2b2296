/*
 * A decorative statue that takes its behaviour from StatueTorch and supplies its own image.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Decorative;

public final class Statue extends StatueTorch implements Decorative {
  
  public Statue() {
    super("data/dynamic_statue4_64.png");
  }
}
