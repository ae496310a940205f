/*
 * Registers the stand-curse and JCA commands, and gives some newly added mobs one chance at a
 * Cheap Trick curse. An added Mob must not be a CheapTrickEntity, must pass m_6084_(), must be
 * uncursed and must be of an allowed type. It is then tagged and rolled once against the
 * configured percentage, and a CheapTrickEntity is attached on success. register() adds both
 * listeners once; later calls do nothing.
 */
package net.dalmelin.jcraft_additions.common.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.EntityEvent;

import net.dalmelin.jcraft_additions.JCraftAdditionsConfig;
import net.dalmelin.jcraft_additions.common.command.JCACommand;
import net.dalmelin.jcraft_additions.common.command.StandCurseCommand;
import net.dalmelin.jcraft_additions.common.entity.standcurse.CheapTrickEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public final class CheapTrickEvents {
    private static final String SPAWN_ROLL_TAG = "jcraft_additions.cheap_trick_spawn_roll";
    private static final float PERCENT_TO_CHANCE = 0.01f;

    private static boolean registered;

    private CheapTrickEvents() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> {
            StandCurseCommand.register(dispatcher);
            JCACommand.register(dispatcher);
        });
        EntityEvent.ADD.register(CheapTrickEvents::onEntityAdded);
    }

    private static EventResult onEntityAdded(Entity entity, Level level) {
        if (level.f_46443_ || !(entity instanceof Mob mob)) {
            return EventResult.pass();
        }

        // Skipping CheapTrickEntity keeps the attached entity itself from being rolled on.
        if (entity instanceof CheapTrickEntity
                || !mob.m_6084_()
                || CheapTrickEntity.hasCurse(mob)
                || !canSpawnOn(mob)) {
            return EventResult.pass();
        }

        // Each mob only gets one spawn roll
        if (mob.m_19880_().contains(SPAWN_ROLL_TAG)) {
            return EventResult.pass();
        }

        // The tag is added before the roll, so a failed roll still uses up the mob's only chance.
        mob.m_20049_(SPAWN_ROLL_TAG);

        // The config value is a percentage clamped to 0–10, then scaled to a fraction: 2.5 gives
        // 0.025, and 50 is clamped to 10 and gives 0.1.
        float spawnChance = Mth.m_14036_(JCraftAdditionsConfig.getCheapTrickSpawnChance(), 0.0f, 10.0f) * PERCENT_TO_CHANCE;
        if (mob.m_217043_().m_188501_() < spawnChance) {
            CheapTrickEntity.attachTo(mob);
        }

        return EventResult.pass();
    }

    /**
     * Compares the type object exactly against eight EntityType constants; any other type never
     * gets a roll.
     */
    private static boolean canSpawnOn(Mob mob) {
        EntityType<?> type = mob.m_6095_();
        return type == EntityType.f_20531_
                || type == EntityType.f_20511_
                || type == EntityType.f_20501_
                || type == EntityType.f_20524_
                || type == EntityType.f_20458_
                || type == EntityType.f_20566_
                || type == EntityType.f_20513_
                || type == EntityType.f_20493_;
    }
}
