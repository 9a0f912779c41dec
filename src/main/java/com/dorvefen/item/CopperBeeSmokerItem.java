/*
 * Handles using the item on a block: only beehives and bee nests react, with a smoke sound on both
 * sides, while the server alone marks the hive as smoked until a future game time, spawns smoke
 * particles and damages the item. The client and server return different results so each side
 * finishes the use in its own way.
 */
package com.dorvefen.item;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.world.HiveSmokerHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CopperBeeSmokerItem extends Item {

    public CopperBeeSmokerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);

        // PASS rather than FAIL, so any other handling of the click still runs for blocks that are
        // not hives.
        if (!(state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST))) {
            return InteractionResult.PASS;
        }

        Player player = context.getPlayer();
        // The player is passed as the source, so on the server the sound goes to nearby players
        // except the user, while the user's own client plays it locally in this same call.
        level.playSound(player, pos, SoundEvents.SMOKER_SMOKE, SoundSource.PLAYERS, 1.0F, 1.0F);

        if (!level.isClientSide()) {
            // The hive stays smoked for 600 ticks from now, which is 30 seconds of game time.
            HiveSmokerHelper.smokeHive(level, pos, level.getGameTime() + FirewoodBalance.BEE_SMOKER_DURATION_TICKS);
            // The ServerLevel cast relies on this branch running only when the level is not
            // client-side.
            HiveSmokerHelper.spawnBurstSmoke((ServerLevel) level, pos);

            // getPlayer can be null when no player is behind the use, and then the smoke still
            // applies but no durability is taken.
            if (player != null) {
                context.getItemInHand().hurtAndBreak(1, player, context.getHand().asEquipmentSlot());
            }
        }

        // SUCCESS on the client and CONSUME on the server both mark the use as handled, so the
        // click goes no further.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
