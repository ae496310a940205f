// Host (Forge's part): applies the mod's mixins at class load through sponge-mixin.
package stubhost.agent;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Mixin's log to stderr (stdout would upset surefire), WARN and up.
 */
public class StderrLogger extends LoggerAdapterAbstract {

    public StderrLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "stderr";
    }

    private static boolean enabled(Level level) {
        // This compares declaration order: levels declared up to WARN print, and later ones are
        // always dropped.
        return level.ordinal() <= Level.WARN.ordinal();
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (!enabled(level)) {
            return;
        }
        FormattedMessage formatted = new FormattedMessage(message, params);
        print(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (enabled(level)) {
            print(level, message, t);
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }

    private void print(Level level, String message, Throwable t) {
        synchronized (System.err) {
            System.err.println("[Mixin/" + level + "] (" + getId() + ") " + message);
            if (t != null) {
                t.printStackTrace(System.err);
            }
        }
    }
}
