/*
 * Block categories the smoke trace distinguishes; only SOLID stops rising smoke.
 */
package com.dorvefen.smoke;

public enum SmokeBlockKind {
  AIR,
  SOLID,
  PIPE,
  CAP
}
