package com.dorvefen.smoker;

/**
 * Marker for a slot that holds wood chips.
 */
public interface WoodChipsSlotMarker {
}
