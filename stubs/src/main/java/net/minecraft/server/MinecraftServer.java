// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer implements CommandSource, Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED);
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public MinecraftServer() {
        ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
        levels.put(Level.f_46428_, overworld);
        playerList = new PlayerList(this);
        lootData.hostReload();
    }

    public void tickServer() {
        runAllTasks();
        tickCount++;
        for (ServerLevel level : levels.values()) level.tickLevel();
        runAllTasks();
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    @Override public void execute(Runnable task) {
        tasks.add(task);
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public int m_129921_() { return tickCount; }
    public StructureTemplateManager m_236738_() { return structureManager; }
    public DimensionDataStorage dataStorage() { return dataStorage; }
    public LootDataManager m_278653_() { return lootData; }

    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }
}
