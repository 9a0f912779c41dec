/*
 * Registers one sound event in the built-in sound registry and keeps the registered instance in
 * WOOD_SPLIT.
 */
package com.dorvefen.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
   /**
    * Null until register() has run.
    */
   public static SoundEvent WOOD_SPLIT;

   private ModSounds() {
   }

   public static void register() {
      Identifier id = Identifier.fromNamespaceAndPath("firewood", "wood_split");
      WOOD_SPLIT = Registry.register(
            BuiltInRegistries.SOUND_EVENT,
            id,
            SoundEvent.createVariableRangeEvent(id));
   }
}
