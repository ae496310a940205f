// Replacement for Brigadier: parses and dispatches for real, only the members this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ImmutableStringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            if (parse.getContext().getRange().isEmpty()) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
        CommandContext<S> context = parse.getContext().build(reader.getString());
        Command<S> command = context.getCommand();
        if (command == null) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        // Runs just the built context's command and returns its value; real Brigadier also follows
        // redirect and fork child contexts and passes each result to its result consumer.
        return command.run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, command, new CommandContextBuilder<>(this, source, root, command.getCursor()));
    }

    // Tries every usable child at the reader's position and keeps the best branch: one that reads
    // the whole input wins over one that stops early, and one without errors over one with errors.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context) {
        S source = context.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) continue;
            CommandContextBuilder<S> childContext = context.copy();
            StringReader childReader = new StringReader(reader);
            try {
                try {
                    child.parse(childReader, childContext);
                } catch (RuntimeException e) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(childReader, e.getMessage());
                }
                if (childReader.canRead() && childReader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(childReader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            childContext.withCommand(child.getCommand());
            ParseResults<S> result;
            if (childReader.canRead(2)) {
                childReader.skip();
                result = parseNodes(child, childReader, childContext);
            } else {
                result = new ParseResults<>(childContext, childReader, new LinkedHashMap<>());
            }
            if (best == null || better(result, best)) best = result;
        }
        if (best != null) return best;
        reader.setCursor(start);
        return new ParseResults<>(context, reader, errors);
    }

    private boolean better(ParseResults<S> a, ParseResults<S> b) {
        boolean aDone = !a.getReader().canRead();
        boolean bDone = !b.getReader().canRead();
        if (aDone != bDone) return aDone;
        return a.getExceptions().isEmpty() && !b.getExceptions().isEmpty();
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    // Suggests the children of the deepest parsed node that ends before the word under the cursor.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        CommandNode<S> parent = context.getRootNode();
        int start = context.getRange().getStart();
        for (ParsedCommandNode<S> parsed : context.getNodes()) {
            if (parsed.getRange().getEnd() < cursor) {
                parent = parsed.getNode();
                start = parsed.getRange().getEnd() + 1;
            }
        }
        String full = parse.getReader().getString();
        // Clamps the cursor to the input length; real Brigadier calls substring with the cursor as
        // given, which throws past the end.
        String truncated = full.substring(0, Math.min(cursor, full.length()));
        if (start > truncated.length()) return Suggestions.empty();
        CommandContext<S> built = context.build(truncated);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            // Skips children the source cannot use; real Brigadier asks every child of the parent
            // for suggestions.
            if (!child.canUse(context.getSource())) continue;
            try {
                // Blocks on each child's future and swallows runtime errors; real Brigadier merges
                // the futures asynchronously and catches only CommandSyntaxException.
                all.add(child.listSuggestions(built, new SuggestionsBuilder(truncated, truncated.toLowerCase(Locale.ROOT), start)).join());
            } catch (CommandSyntaxException | RuntimeException ignored) {
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(full, all));
    }
}
