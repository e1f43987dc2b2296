/*
 * Declares no methods; Statue3 implements it purely as a type tag.
 */
package de.callelia.wave.entity.contract;

public interface Decorative {
}
