/*
 * Static logging facade that forwards each verbose, debug, info and error call to every planted
 * Tree. A broadcaster Tree loops over activeTrees, an array snapshot rebuilt under a lock whenever
 * trees are planted or uprooted, so logging itself takes no lock. tag() stores a one-shot tag for
 * the current thread in each active tree before returning the broadcaster.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
    public static void verbose(String message, Object... args) {
        broadcaster.verbose(message, args);
    }

    public static void debug(String message, Object... args) {
        broadcaster.debug(message, args);
    }

    public static void info(String message, Object... args) {
        broadcaster.info(message, args);
    }

    public static void error(String message, Object... args) {
        broadcaster.error(message,args);
    }

    private static final Tree[] noTrees = new Tree[0];
    private static final List<Tree> trees = new ArrayList<>();

    /**
     * Volatile so a logging thread sees the newest snapshot. The array is replaced, never changed,
     * so a loop already running over the old one is unaffected by plant or uprootAll.
     */
    static volatile Tree[] activeTrees = noTrees;

    private static final Tree broadcaster = new Tree() {
        @Override
        public void verbose(String message, Object... args) {
            for (Tree tree : activeTrees) {
                tree.verbose(message, args);
            }
        }

        @Override
        public void debug(String message, Object... args) {
            for (Tree tree : activeTrees) {
                tree.debug(message, args);
            }
        }

        @Override
        public void info(String message, Object... args) {
            for (Tree tree : activeTrees) {
                tree.info(message, args);
            }
        }

        @Override
        public void error(String message, Object... args) {
            for (Tree tree : activeTrees) {
                tree.error(message, args);
            }
        }
    };

    public static Tree tag(String tag) {
        // Only trees planted at this moment get the tag; with none planted the tag is dropped and
        // the returned broadcaster logs nothing.
        for (Tree tree : activeTrees) {
            tree.tagHolder.set(tag);
        }
        return broadcaster;
    }

    /**
     * Adds a tree; from the next call on it receives every log call.
     */
    public static void plant(Tree tree) {
        synchronized (trees) {
            trees.add(tree);
            // Rebuilding the array on each plant, for example from [A] to [A, B], keeps readers
            // from ever seeing the list mid-change.
            activeTrees = trees.toArray(new Tree[0]);
        }
    }

    public static void uprootAll() {
        synchronized (trees) {
            trees.clear();
            activeTrees = noTrees;
        }
    }

    public abstract static class Tree {
        /**
         * ThreadLocal so a tag set on one thread cannot be consumed by a log call on another.
         */
        final ThreadLocal<String> tagHolder = new ThreadLocal<>();

        public abstract void verbose(String message, Object... args);
        public abstract void debug(String message, Object... args);
        public abstract void info(String message, Object... args);
        public abstract void error(String message,Object... args);
    }

    /**
     * Writes to android.util.Log under the tag set by Logger.tag(), or "Logger" when none was set.
     * The message is formatted with its args when there are any.
     */
    public static class DebugTree extends Tree {
        private static final String DEFAULT_TAG = "Logger";

        @Override
        public void verbose(String message, Object... args) {
            Log.v(nextTag(), format(message, args));
        }

        @Override
        public void debug(String message, Object... args) {
            Log.d(nextTag(), format(message, args));
        }

        @Override
        public void info(String message, Object... args) {
            Log.i(nextTag(), format(message, args));
        }

        @Override
        public void error(String message, Object... args) {
            Log.e(nextTag(), format(message, args));
        }

        /**
         * A tag applies to the one call that follows it on this thread.
         */
        private String nextTag() {
            String tag = tagHolder.get();
            if (tag == null) {
                return DEFAULT_TAG;
            }
            // Removing the tag after reading it means Logger.tag("Net").info(...) tags only that
            // call, and the next untagged call falls back to "Logger".
            tagHolder.remove();
            return tag;
        }

        private static String format(String message, Object... args) {
            // With no args the message is logged as is, so a literal % in it is not treated as a
            // format specifier.
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }
}
