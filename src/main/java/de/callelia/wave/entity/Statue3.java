/*
 * A StatueTorch marked Decorative that differs only in the texture it loads.
 */
package de.callelia.wave.entity;

import de.callelia.wave.entity.contract.Decorative;

public final class Statue3 extends StatueTorch implements Decorative {

    public Statue3() {
        super("data/dynamic_statue3_64.png");
    }
}
