// Stand-in for Minecraft 1.20.1 (host): the client singleton, plain behaviour, only the members this mod calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final net.minecraft.client.multiplayer.MultiPlayerGameMode f_91072_ = new net.minecraft.client.multiplayer.MultiPlayerGameMode();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final Deque<Runnable> pendingTasks = new ArrayDeque<>();
    private final Thread thread = Thread.currentThread();
    private ResourceManager resourceManager = new MultiPackResourceManager();
    private boolean runningTasks;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Unlike Minecraft, a null screen stays null rather than turning into the title or death
     * screen, and opening a screen releases no held keys or mouse.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public Window m_91268_() { return window; }
    public SoundManager m_91106_() { return soundManager; }
    public ModelManager m_91304_() { return modelManager; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ResourceManager m_91098_() { return resourceManager; }

    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    @Override
    public void execute(Runnable task) {
        if (runningTasks || Thread.currentThread() != thread) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    /**
     * Also drains queued tasks, which Minecraft does in its frame loop rather than in tick, and
     * advances only the screen, level and particles.
     */
    public void tick() {
        runAllTasks();
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91073_ != null) {
            f_91073_.tickClient();
        }
        f_91061_.tick();
    }

    public void runAllTasks() {
        runningTasks = true;
        try {
            Runnable task;
            while ((task = pendingTasks.poll()) != null) {
                task.run();
            }
        } finally {
            runningTasks = false;
        }
    }

    public void pressKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
            return;
        }
        for (KeyMapping mapping : KeyMapping.boundTo(InputConstants.Type.KEYSYM.getOrCreate(keyCode))) {
            mapping.press();
        }
    }

    public void releaseKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7920_(keyCode, 0, 0);
        }
        for (KeyMapping mapping : KeyMapping.boundTo(InputConstants.Type.KEYSYM.getOrCreate(keyCode))) {
            mapping.release();
        }
    }

    public boolean clickMouse(double x, double y, int button) {
        if (f_91080_ == null) return false;
        boolean handled = f_91080_.m_6375_(x, y, button);
        if (f_91080_ != null) f_91080_.m_6348_(x, y, button);
        return handled;
    }

    public boolean scrollMouse(double x, double y, double delta) {
        return f_91080_ != null && f_91080_.m_6050_(x, y, delta);
    }

    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(this);
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        }
        return graphics;
    }

    public void resizeDisplay(int width, int height, double guiScale) {
        window.setSize(width, height);
        window.setGuiScale(guiScale);
        if (f_91080_ != null) {
            f_91080_.m_6574_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
