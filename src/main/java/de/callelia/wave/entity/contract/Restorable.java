/*
 * Declares no methods, so it only tags implementing classes by their type.
 */
package de.callelia.wave.entity.contract;

public interface Restorable {
}
