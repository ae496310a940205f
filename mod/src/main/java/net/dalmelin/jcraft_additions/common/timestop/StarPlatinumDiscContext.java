/*
 * Immutable snapshot of a stand's previous and incoming type, skin, uses and learned flag, plus
 * whether each side counts as Star Platinum; either type may be null.
 */
package net.dalmelin.jcraft_additions.common.timestop;

import net.dalmelin.jcraft.api.stand.StandType;

import org.jetbrains.annotations.Nullable;

public record StarPlatinumDiscContext(
        @Nullable StandType previousType,
        int previousSkin,
        int previousUses,
        boolean previousLearned,
        @Nullable StandType incomingType,
        int incomingSkin,
        int incomingUses,
        boolean incomingLearned,
        boolean previousStarPlatinum,
        boolean incomingStarPlatinum) {
}
