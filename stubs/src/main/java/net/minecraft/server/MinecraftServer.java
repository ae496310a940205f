// Stand-in for Minecraft 1.20.1 (host): plain behaviour, only the members this mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource, Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED);
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread serverThread = Thread.currentThread();
    private int tickCount;
    private boolean running = true;

    public MinecraftServer() {
        ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
        levels.put(Level.f_46428_, overworld);
        playerList = new PlayerList(this);
        lootData.hostReload();
    }

    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, k -> new ServerLevel(this, k));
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
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public int m_129921_() { return tickCount; }
    public StructureTemplateManager m_236738_() { return structureManager; }
    public DimensionDataStorage dataStorage() { return dataStorage; }
    public LootDataManager m_278653_() { return lootData; }
    public boolean m_18695_() { return Thread.currentThread() == serverThread; }
    public boolean m_129918_() { return running; }
    public void m_7570_(boolean wait) { running = false; }
    public boolean m_6982_() { return false; }
    public int m_129895_() { return 20; }
    public String m_7630_() { return "1.20.1"; }
    public int m_7416_() { return 4; }

    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        return new CommandSourceStack(this, Vec3.f_82478_, Vec2.f_82462_, overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }
}
