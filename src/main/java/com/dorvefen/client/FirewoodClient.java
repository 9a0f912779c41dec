/*
 * Sets up the client side. It installs the hook that opens the splitting minigame screen, and
 * registers block entity renderers for the chopping block, the firewood pile, the rack and the
 * stove. It also registers six smoke particle types: the three cosy variants share CosyProvider
 * and the three signal variants share SignalProvider. None of these registrations depend on one
 * another, and all of them happen once, when the client initializes.
 */
package com.dorvefen.client;

import com.dorvefen.client.particle.FirewoodSmokeParticle;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public class FirewoodClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The hook takes a block position and replaces the current screen with a new minigame
        // screen bound to that position.
        SplittingUiBridge.OPEN_MINIGAME = pos -> Minecraft.getInstance().setScreen(new SplittingMinigameScreen(pos));
        BlockEntityRenderers.register(ModBlockEntities.CHOPPING_BLOCK, ChoppingBlockRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FIREWOOD_PILE, FirewoodPileRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FIREWOOD_RACK, FirewoodRackRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FIREWOOD_STOVE, FirewoodStoveRenderer::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SMOKE_LIGHT, FirewoodSmokeParticle.CosyProvider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SMOKE, FirewoodSmokeParticle.CosyProvider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SMOKE_DARK, FirewoodSmokeParticle.CosyProvider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SIGNAL_SMOKE_LIGHT, FirewoodSmokeParticle.SignalProvider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SIGNAL_SMOKE, FirewoodSmokeParticle.SignalProvider::new);
        ParticleProviderRegistry.getInstance().register(ModParticles.FIREWOOD_SIGNAL_SMOKE_DARK, FirewoodSmokeParticle.SignalProvider::new);
    }
}
