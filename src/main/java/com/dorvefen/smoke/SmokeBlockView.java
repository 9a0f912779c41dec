/*
 * World queries the smoke trace reads: block kind, sky visibility and vertical build bounds.
 */
package com.dorvefen.smoke;

public interface SmokeBlockView {
  SmokeBlockKind getKind(GridPos pos);

  boolean canSeeSky(GridPos pos);

  int getMinBuildHeight();

  int getMaxBuildHeight();
}
