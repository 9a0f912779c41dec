/*
 * Runs a firewood-fuelled cooking block on the server. serverTick first advances the burn timer
 * through burnTick, which takes one firewood item from the lowest filled fuel slot whenever the
 * timer runs out. Then, while the stove is still burning, cookTick moves each food slot toward its
 * campfire-recipe target and pops finished dishes out as item entities. The LIT, FILLED and FOOD
 * block-state properties are then brought in line with the inventory. On the server every
 * setChanged packs the fuel slots toward slot 0 and pushes updates to nearby clients, and burn and
 * cooking state are saved with the items.
 */
package com.dorvefen.block.entity;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.block.FirewoodStoveBlock;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModItems;
import com.dorvefen.world.BurnerEffects;
import com.dorvefen.world.VentilationHelper;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Firewood Stove block entity.
 *
 * Slots 0..5  = firewood (inserted through the sides, 1 item/stack)
 * Slots 6..9  = food ingredients (inserted from above, taken from below, 1 item/stack)
 *
 * While the stove is burning, food cooks using the matching {@link CampfireCookingRecipe},
 * taking half of its {@code cookingTime()}, one tick at a time while {@link #isBurning()}.
 *
 * Burn logic: 1 firewood lasts 400 ticks.
 */
public class FirewoodStoveBlockEntity extends BlockEntity implements WorldlyContainer, ItemOwner {

    /**
     * Fuel slots take indices 0 to FUEL_SLOTS-1 and food slots follow directly, so food index i
     * always maps to slot FOOD_SLOT_START + i.
     */
    public static final int FUEL_SLOTS = FirewoodBalance.STOVE_FUEL_SLOTS;
    public static final int FOOD_SLOTS = 4;
    public static final int TOTAL_SLOTS = FUEL_SLOTS + FOOD_SLOTS;
    public static final int FOOD_SLOT_START = FUEL_SLOTS;

    /**
     * getSlotsForFace returns these arrays unchanged: the top and bottom faces both expose the
     * food slots, and every horizontal side exposes the fuel slots.
     */
    private static final int[] SLOTS_FOR_UP = {6, 7, 8, 9};
    private static final int[] SLOTS_FOR_SIDES = {0, 1, 2, 3, 4, 5};
    private static final int[] SLOTS_FOR_DOWN = {6, 7, 8, 9};

    /**
     * Holds every slot; getMaxStackSize and setItemNoUpdate cap each slot at one item.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);

    /** Ticks cooked so far for each food slot. */
    private final int[] cookingProgress = new int[FOOD_SLOTS];
    /** Cook target of each food slot (half the recipe's cookingTime). */
    private final int[] cookingTimeRequired = new int[FOOD_SLOTS];
    /** Remaining burn ticks of the current firewood. */
    private int litTime;
    /**
     * Set to the full fuel ticks whenever a log is consumed and zeroed by extinguish; apart from
     * saving, nothing in this class reads it.
     */
    private int litDuration;
    /** Set by extinguish(), cleared by ignite(); stops new firewood from being consumed. */
    private boolean pausedUntilIgnite;

    public FirewoodStoveBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FIREWOOD_STOVE, pos, state);
    }

    // ------------------------------------------------------------------
    // Ticking
    // ------------------------------------------------------------------

    public static void serverTick(Level level, BlockPos pos, BlockState state, FirewoodStoveBlockEntity stove) {
        // The ticker may run on either side, and the ServerLevel cast below relies on this early
        // return.
        if (level.isClientSide()) return;
        ServerLevel serverLevel = (ServerLevel) level;

        // LIT is read before burnTick runs, so comparing it with isBurning afterwards catches both
        // ignition and burn-out within the same tick.
        boolean wasLit = state.getValue(FirewoodStoveBlock.LIT);
        stove.burnTick();
        // Cooking only advances on ticks that are still burning after the decrement. For example,
        // litTime going from 1 to 0 with no firewood left cooks nothing that tick.
        if (stove.isBurning()) {
            stove.cookTick(serverLevel);
        }
        boolean isLit = stove.isBurning();
        int filled = stove.countFirewood();

        // Property changes pile up in newState, so at most one setBlock with flag 3 (neighbour
        // update plus client sync) is issued per tick.
        BlockState newState = state;
        if (wasLit != isLit) {
            newState = newState.setValue(FirewoodStoveBlock.LIT, isLit);
        }
        if (newState.getValue(FirewoodStoveBlock.FILLED) != filled) {
            newState = newState.setValue(FirewoodStoveBlock.FILLED, filled);
        }
        int food = stove.countFood();
        if (newState.getValue(FirewoodStoveBlock.FOOD) != food) {
            newState = newState.setValue(FirewoodStoveBlock.FOOD, food);
        }
        if (newState != state) {
            level.setBlock(pos, newState, 3);
        }

        if (isLit) {
            BurnerEffects.applySmokeAndHazard(serverLevel, pos, pos.above(), true);
        }
    }

    /**
     * Purely visual: it reads LIT from the synced block state instead of running any burn logic on
     * the client.
     */
    public static void clientTick(Level level, BlockPos pos, BlockState state, FirewoodStoveBlockEntity stove) {
        if (!state.getValue(FirewoodStoveBlock.LIT)) return;
        // Smoke particles only when the smoke has nowhere to go.
        if (VentilationHelper.hasSmokeConnection(level, pos, pos.above())) {
            return;
        }
        RandomSource random = level.getRandom();
        // Fires on roughly 11% of lit ticks; nextInt(2) + 2 gives 2 or 3 particle bursts.
        if (random.nextFloat() >= 0.11f) return;
        int particleCount = random.nextInt(2) + 2;
        for (int i = 0; i < particleCount; i++) {
            CampfireBlock.makeParticles(level, pos, false, true);
        }
    }

    // ------------------------------------------------------------------
    // Burn control
    // ------------------------------------------------------------------

    public boolean isBurning() {
        return litTime > 0;
    }

    public int getLitTime() {
        return litTime;
    }

    /**
     * Does nothing when every fuel slot is empty, so the pause flag stays set. If the stove is
     * already burning, the remaining time of the current log is kept.
     */
    public void ignite() {
        if (countFirewood() <= 0) return;
        pausedUntilIgnite = false;
        if (litTime <= 0) {
            litTime = 1; // the next burnTick runs out and consumes the first log
        }
        setChanged();
    }

    /**
     * The rest of the current log is lost without a refund. burnTick then stays idle until ignite
     * clears the flag, even if firewood remains.
     */
    public void extinguish() {
        litTime = 0;
        litDuration = 0;
        pausedUntilIgnite = true;
        setChanged();
    }

    /**
     * Decrements before checking, so when litTime goes from 1 to 0 a new log is consumed in the
     * same tick and the fire continues without a gap. With no firewood left, litTime stays at 0
     * and the stove goes out.
     */
    private void burnTick() {
        if (pausedUntilIgnite) return;

        if (litTime > 0) {
            litTime--;
        }
        if (litTime > 0) {
            // Still actively burning out the current log — no need to pull a new one yet.
            return;
        }

        // Look for the next firewood block to consume. If none, fire burned out.
        if (consumeOneFirewood()) {
            litDuration = FirewoodBalance.FIREWOOD_FUEL_TICKS;
            litTime = litDuration;
            setChanged();
        }
    }

    /**
     * Takes from the lowest non-empty fuel slot. Because slots hold one item, the shrink empties
     * it, and the following setChanged packs the remaining logs back toward slot 0.
     */
    private boolean consumeOneFirewood() {
        for (int i = 0; i < FUEL_SLOTS; i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            stack.shrink(1);
            if (stack.isEmpty()) {
                items.set(i, ItemStack.EMPTY);
            }
            setChanged();
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Cooking — campfire recipes
    // ------------------------------------------------------------------

    /**
     * Tracks per-slot cooking. Each food stack has its own cookingTimeRequired derived from
     * the matching {@link CampfireCookingRecipe}'s cookingTime(). We tick all loaded
     * slots and pop the dish after {@code cookingTimeRequired} consecutive ticks
     * of lit time.
     */
    private void cookTick(ServerLevel level) {
        // Captured once per tick; popCookedItem reads FACING from it.
        BlockState state = getBlockState();
        boolean dirtyOnce = false;
        for (int i = 0; i < FOOD_SLOTS; i++) {
            int slot = FOOD_SLOT_START + i;
            ItemStack rawIng = items.get(slot);
            // An emptied slot clears its counters, so a new ingredient placed there starts from
            // zero.
            if (rawIng.isEmpty()) {
                if (cookingProgress[i] != 0 || cookingTimeRequired[i] != 0) {
                    cookingProgress[i] = 0;
                    cookingTimeRequired[i] = 0;
                    dirtyOnce = true;
                }
                continue;
            }
            // The recipe is looked up again on every tick for every loaded slot. A stack with no
            // match, such as a finished dish, keeps zero counters and stays in place, where
            // canTakeItemThroughFace lets it leave downward.
            Optional<RecipeHolder<CampfireCookingRecipe>> match = findCampfireRecipe(level, rawIng);
            if (match.isEmpty()) {
                if (cookingProgress[i] != 0 || cookingTimeRequired[i] != 0) {
                    cookingProgress[i] = 0;
                    cookingTimeRequired[i] = 0;
                    dirtyOnce = true;
                }
                continue;
            }
            // The target is filled in here when setItemNoUpdate could not compute it, for instance
            // when a saved target was 0 or no server level was attached at insertion.
            if (cookingTimeRequired[i] <= 0) {
                cookingTimeRequired[i] = requiredCookTime(match.get().value());
                cookingProgress[i] = 0;
                dirtyOnce = true;
            }
            cookingProgress[i]++;
            // Worked example: a recipe with cookingTime 600 and a divisor of 2 gets a target of
            // 300, so the dish pops on the 300th burning tick after insertion.
            if (cookingProgress[i] >= cookingTimeRequired[i]) {
                // The result is built from the ingredient before popCookedItem clears the slot.
                ItemStack result = match.get().value().assemble(new SingleRecipeInput(rawIng));
                popCookedItem(level, state, i, result);
                dirtyOnce = true;
            } else {
                dirtyOnce = true; // progress changed; mark dirty so NBT up-to-date for restart
            }
        }
        // Matched slots increment on every burning tick, so this runs setChanged, and with it a
        // client sync, on each such tick.
        if (dirtyOnce) setChanged();
    }

    /** The stove cooks in half the campfire time, at least one tick. */
    private static int requiredCookTime(CampfireCookingRecipe recipe) {
        // Integer division can reach zero for short recipes; with a divisor of 2, a cookingTime of
        // 1 gives 0, which is raised to 1.
        return Math.max(1, recipe.cookingTime() / FirewoodBalance.STOVE_COOK_TIME_DIVISOR);
    }

    /** Empties the food slot and drops the cooked dish as an item on top of the stove,
     *  nudged toward the FACING side. */
    private void popCookedItem(ServerLevel level, BlockState state, int foodIndex, ItemStack result) {
        // The slot and counters are cleared before the entity is spawned, so the dish never stays
        // in the inventory.
        int slot = FOOD_SLOT_START + foodIndex;
        items.set(slot, ItemStack.EMPTY);
        cookingProgress[foodIndex] = 0;
        cookingTimeRequired[foodIndex] = 0;

        Direction facing = state.getValue(FirewoodStoveBlock.FACING);
        // The modulo keeps the index within the four offset rows.
        float[] offset = FOOD_POP_OFFSETS[foodIndex % FOOD_POP_OFFSETS.length];
        // Example: facing north (stepZ -1) for slot 0 gives popX = x + 0.32 and popZ = z + 0.5 -
        // 0.18 - 0.08 = z + 0.24.
        double popX = worldPosition.getX() + 0.5 + offset[0] + facing.getStepX() * 0.08;
        double popY = worldPosition.getY() + 1.0;
        double popZ = worldPosition.getZ() + 0.5 + offset[1] + facing.getStepZ() * 0.08;
        ItemEntity popped = new ItemEntity(level, popX, popY, popZ, result);
        // Small Gaussian jitter plus a 0.02 drift toward the facing side, with a fixed upward push
        // of 0.05.
        popped.setDeltaMovement(
                level.getRandom().nextGaussian() * 0.007 + facing.getStepX() * 0.02,
                0.05,
                level.getRandom().nextGaussian() * 0.007 + facing.getStepZ() * 0.02
        );
        level.addFreshEntity(popped);
        // A null player means the sound is sent to every nearby player.
        level.playSound(null,
                popX,
                popY,
                popZ,
                SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS,
                0.2f, Mth.randomBetween(level.getRandom(), 0.9f, 1.0f));
        // Keep the FOOD block state in step with the now emptied slot
        BlockState newState = getBlockState();
        int food = countFood();
        if (newState.getValue(FirewoodStoveBlock.FOOD) != food) {
            newState = newState.setValue(FirewoodStoveBlock.FOOD, food);
            level.setBlock(worldPosition, newState, 3);
        }
        // Sent even when FOOD did not change, so clients redraw the emptied slot.
        level.sendBlockUpdated(worldPosition, newState, newState, 3);
    }

    /** Per-slot (x, z) offsets for the popped dishes, one corner per food slot. */
    private static final float[][] FOOD_POP_OFFSETS = {
        {-0.18f, -0.18f}, { 0.18f, -0.18f}, {-0.18f,  0.18f}, { 0.18f,  0.18f}
    };

    // ------------------------------------------------------------------
    // Counts / state queries
    // ------------------------------------------------------------------

    public int countFirewood() {
        int count = 0;
        for (int i = 0; i < FUEL_SLOTS; i++) {
            if (!items.get(i).isEmpty()) count++;
        }
        return count;
    }

    public int countFood() {
        int count = 0;
        for (int i = FOOD_SLOT_START; i < TOTAL_SLOTS; i++) {
            if (!items.get(i).isEmpty()) count++;
        }
        return count;
    }

    /**
     * Returns an absolute slot index, or -1 when every fuel slot is filled.
     */
    public int findFirstEmptyFuelSlot() {
        for (int i = 0; i < FUEL_SLOTS; i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    /**
     * Returns an absolute slot index between FOOD_SLOT_START and TOTAL_SLOTS-1, or -1 when all
     * food slots are taken.
     */
    public int findFirstEmptyFoodSlot() {
        for (int i = FOOD_SLOT_START; i < TOTAL_SLOTS; i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    /**
     * Scans downward, so it returns the highest-indexed filled food slot, or -1 when none is
     * filled.
     */
    public int findLastFilledFoodSlot() {
        for (int i = TOTAL_SLOTS - 1; i >= FOOD_SLOT_START; i--) {
            if (!items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    /**
     * Always false on the client, because findCampfireRecipe returns empty there.
     */
    public static boolean isCampfireIngredient(Level level, ItemStack stack) {
        if (stack.isEmpty()) return false;
        return findCampfireRecipe(level, stack).isPresent();
    }

    /**
     * Whether a non-empty stack has no campfire recipe, i.e. it is already cooked
     * or not an ingredient. Such stacks may be pulled out through {@code Direction.DOWN}.
     */
    public static boolean isCookedOrNonIngredient(Level level, ItemStack stack) {
        // On the client every non-empty stack counts as cooked, since no recipe lookup happens
        // there.
        if (stack.isEmpty()) return false;
        return findCampfireRecipe(level, stack).isEmpty();
    }

    /**
     * The stack is wrapped in a SingleRecipeInput and matched against campfire recipes only.
     */
    private static Optional<RecipeHolder<CampfireCookingRecipe>> findCampfireRecipe(Level level, ItemStack stack) {
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel.recipeAccess()
                    .getRecipeFor(RecipeType.CAMPFIRE_COOKING, new SingleRecipeInput(stack), serverLevel);
        }
        // Recipes are only looked up on the server.
        return Optional.empty();
    }

    /**
     * Compacting runs before super.setChanged so that saved data and the packets sent below
     * reflect the packed fuel layout.
     */
    @Override
    public void setChanged() {
        // Keep the fuel slots packed toward slot 0 on the server.
        if (level != null && !level.isClientSide()) {
            compactFuelSlotsTowardZero();
        }
        super.setChanged();
        syncToClients();
    }

    private void syncToClients() {
        if (level == null || level.isClientSide() || !(level instanceof ServerLevel serverLevel)) return;
        BlockState state = getBlockState();
        int filled = countFirewood();
        int food = countFood();
        // The hasProperty checks let this tolerate a state that lacks these properties.
        if (state.hasProperty(FirewoodStoveBlock.FILLED)
                && state.getValue(FirewoodStoveBlock.FILLED) != filled) {
            BlockState newState = state.setValue(FirewoodStoveBlock.FILLED, filled);
            serverLevel.setBlock(worldPosition, newState, 3);
            state = newState;
        }
        if (state.hasProperty(FirewoodStoveBlock.FOOD)
                && state.getValue(FirewoodStoveBlock.FOOD) != food) {
            BlockState newState = state.setValue(FirewoodStoveBlock.FOOD, food);
            serverLevel.setBlock(worldPosition, newState, 3);
            state = newState;
        }
        // Sent even when neither property changed, followed by the data packet so that client-side
        // item, timer and progress fields follow too.
        serverLevel.sendBlockUpdated(worldPosition, state, state, 3);
        ClientboundBlockEntityDataPacket packet = getUpdatePacket();
        if (packet == null) return;
        ChunkPos chunkPos = ChunkPos.containing(worldPosition);
        // The packet goes directly to each player tracking the chunk, in addition to the regular
        // block update.
        for (ServerPlayer player : serverLevel.getChunkSource().chunkMap.getPlayers(chunkPos, false)) {
            player.connection.send(packet);
        }
    }

    // ------------------------------------------------------------------
    // NBT
    // ------------------------------------------------------------------

    @Override
    protected void saveAdditional(ValueOutput output) {
        // Cooking state is stored under one key per food index, CookProgress0 to CookProgress3 and
        // the matching CookTimeRequired keys.
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("LitTime", litTime);
        output.putInt("LitDuration", litDuration);
        output.putBoolean("PausedUntilIgnite", pausedUntilIgnite);
        for (int i = 0; i < FOOD_SLOTS; i++) {
            output.putInt("CookProgress" + i, cookingProgress[i]);
            output.putInt("CookTimeRequired" + i, cookingTimeRequired[i]);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is cleared first because loadAllItems only fills slots present in the saved
        // data; otherwise stale stacks would remain.
        items.clear();
        ContainerHelper.loadAllItems(input, items);
        // Loaded stacks keep their saved slot indices; close any gaps in the fuel slots.
        compactFuelSlotsTowardZero();
        // Missing keys default to an unlit, unpaused stove.
        litTime = input.getIntOr("LitTime", 0);
        litDuration = input.getIntOr("LitDuration", 0);
        pausedUntilIgnite = input.getBooleanOr("PausedUntilIgnite", false);
        loadCookingProgress(input);
    }

    /**
     * Walks slots 0..FUEL_SLOTS-1, moving every non-empty stack toward the lowest
     * free slot while keeping their order.
     * <p>
     * <b>Food slots 6..9 are not touched.</b>
     */
    private void compactFuelSlotsTowardZero() {
        // Two-pointer pass. Example: [A, empty, B, empty, C, empty] becomes [A, B, C, empty,
        // empty, empty]; B moves from 2 to 1 and C moves from 4 to 2.
        int write = 0;
        for (int read = 0; read < FUEL_SLOTS; read++) {
            ItemStack stack = items.get(read);
            if (stack.isEmpty()) continue;
            if (write != read) {
                items.set(write, stack);
                items.set(read, ItemStack.EMPTY);
            }
            write++;
        }
    }

    private void loadCookingProgress(ValueInput input) {
        for (int i = 0; i < FOOD_SLOTS; i++) {
            cookingProgress[i] = input.getIntOr("CookProgress" + i, 0);
            cookingTimeRequired[i] = input.getIntOr("CookTimeRequired" + i, 0);
        }
    }

    // ------------------------------------------------------------------
    // Container
    // ------------------------------------------------------------------

    @Override
    public int getContainerSize() {
        return TOTAL_SLOTS;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // ContainerHelper splits the requested amount off the slot; setChanged runs only when
        // something was actually removed.
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) setChanged();
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Skips setChanged and leaves the cooking counters as they are; cookTick resets them on
        // the next burning tick once it sees the slot empty.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        setItemNoUpdate(slot, stack);
        setChanged();
    }

    /**
     * Writing any food slot resets its progress, even when the same ingredient is put back. On the
     * server the target is precomputed from the recipe, while a stack without a recipe keeps a
     * target of 0.
     */
    public void setItemNoUpdate(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Caps the stored stack at getMaxStackSize, which is one item.
        if (!stack.isEmpty()) stack.limitSize(getMaxStackSize());
        if (slot >= FOOD_SLOT_START) {
            int food = slot - FOOD_SLOT_START;
            cookingProgress[food] = 0;
            cookingTimeRequired[food] = 0;
            if (!stack.isEmpty() && level instanceof ServerLevel serverLevel) {
                findCampfireRecipe(serverLevel, stack).ifPresent(
                        recipe -> cookingTimeRequired[food] = requiredCookTime(recipe.value()));
            }
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // The squared-distance check allows players within 8 blocks of the block centre.
        return player.distanceToSqr(
                worldPosition.getX() + 0.5,
                worldPosition.getY() + 0.5,
                worldPosition.getZ() + 0.5
        ) <= 64.0;
    }

    @Override
    public void clearContent() {
        // NonNullList.clear resets each entry to EMPTY and keeps the list size, and the counters
        // are cleared alongside.
        items.clear();
        for (int i = 0; i < FOOD_SLOTS; i++) {
            cookingProgress[i] = 0;
            cookingTimeRequired[i] = 0;
        }
        setChanged();
    }

    // ------------------------------------------------------------------
    // WorldlyContainer (hopper automation)
    // ------------------------------------------------------------------

    @Override
    public int[] getSlotsForFace(Direction side) {
        return switch (side) {
            case UP -> SLOTS_FOR_UP;
            case DOWN -> SLOTS_FOR_DOWN;
            default -> SLOTS_FOR_SIDES;
        };
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Fuel enters only through horizontal faces, and only items ModItems treats as firewood.
        if (slot < FUEL_SLOTS) {
            return direction != Direction.UP
                    && direction != Direction.DOWN
                    && ModItems.isFirewood(stack);
        }
        // Food enters only from the top, and needs a server-side recipe match, so this is false on
        // the client.
        if (slot >= FOOD_SLOT_START) {
            return direction == Direction.UP
                    && level != null && isCampfireIngredient(level, stack);
        }
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Fuel can never be pulled out through any face.
        if (slot < FUEL_SLOTS) return false;
        // Food slots: only the cooked output (or any non-campfire-ingredient stack)
        // can be taken out through DOWN; raw ingredients stay put.
        return direction == Direction.DOWN && level != null && isCookedOrNonIngredient(level, stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Face-independent variant: the same item rules apply without the direction checks.
        if (slot < FUEL_SLOTS) {
            return ModItems.isFirewood(stack);
        }
        return level != null && isCampfireIngredient(level, stack);
    }

    @Override
    public int getMaxStackSize() {
        // Limits each slot to a single item, which the counting and compaction logic depend on.
        return 1;
    }

    // ------------------------------------------------------------------
    // ItemOwner
    // ------------------------------------------------------------------

    @Override
    public Level level() {
        // Throws NullPointerException when the block entity is not yet attached to a level.
        return Objects.requireNonNull(getLevel());
    }

    @Override
    public Vec3 position() {
        return Vec3.atCenterOf(worldPosition);
    }

    /**
     * Falls back to 0 degrees when the state has no FACING property.
     */
    public float getVisualRotationYInDegrees() {
        BlockState st = getBlockState();
        return st.hasProperty(FirewoodStoveBlock.FACING)
                ? st.getValue(FirewoodStoveBlock.FACING).toYRot()
                : 0.0f;
    }

    // ------------------------------------------------------------------
    // Update packet / metadata
    // ------------------------------------------------------------------

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet's payload comes from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved data without id or position metadata, so clients receive the items,
        // burn timers and cooking progress.
        return saveWithoutMetadata(registries);
    }
}
