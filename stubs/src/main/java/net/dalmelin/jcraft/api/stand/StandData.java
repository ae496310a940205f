// Stand-in for JCraft (host): plain behaviour, only the members this mod calls.
package net.dalmelin.jcraft.api.stand;

public class StandData {
    private final StandInfo info;
    private final SummonData summonData;
    private final boolean obtainable;
    private final boolean evolution;

    public StandData(StandInfo info, SummonData summonData, boolean obtainable, boolean evolution) {
        this.info = info;
        this.summonData = summonData;
        this.obtainable = obtainable;
        this.evolution = evolution;
    }

    public StandInfo getInfo() {
        return info;
    }

    public SummonData getSummonData() {
        return summonData;
    }

    public boolean isObtainable() {
        return obtainable;
    }

    public boolean isEvolution() {
        return evolution;
    }
}
