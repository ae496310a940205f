// Replacement for Brigadier: parses and dispatches for real, only the members this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

// Messages as the Minecraft host shows them (English).
public class BuiltInExceptions implements BuiltInExceptionProvider {
    private static final Dynamic2CommandExceptionType integerTooLow = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Integer must not be less than " + b + ", found " + a));
    private static final Dynamic2CommandExceptionType integerTooHigh = new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage("Integer must not be more than " + b + ", found " + a));
    private static final DynamicCommandExceptionType literalIncorrect = new DynamicCommandExceptionType(a -> new LiteralMessage("Expected literal " + a));
    private static final SimpleCommandExceptionType readerExpectedEndOfQuote = new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
    private static final DynamicCommandExceptionType readerInvalidEscape = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid escape sequence '\\" + a + "' in quoted string"));
    private static final DynamicCommandExceptionType readerInvalidInt = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid integer '" + a + "'"));
    private static final SimpleCommandExceptionType readerExpectedInt = new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
    private static final DynamicCommandExceptionType readerInvalidDouble = new DynamicCommandExceptionType(a -> new LiteralMessage("Invalid double '" + a + "'"));
    private static final SimpleCommandExceptionType readerExpectedDouble = new SimpleCommandExceptionType(new LiteralMessage("Expected double"));
    private static final DynamicCommandExceptionType readerExpectedSymbol = new DynamicCommandExceptionType(a -> new LiteralMessage("Expected '" + a + "'"));
    /**
     * Brigadier's own text for this exception is "Unknown command". The longer wording here is
     * what the Minecraft host prints, so output will not match the plain library's text.
     */
    private static final SimpleCommandExceptionType dispatcherUnknownCommand = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType dispatcherUnknownArgument = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType dispatcherExpectedArgumentSeparator = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
    private static final DynamicCommandExceptionType dispatcherParseException = new DynamicCommandExceptionType(a -> new LiteralMessage("Could not parse command: " + a));

    @Override public Dynamic2CommandExceptionType integerTooLow() { return integerTooLow; }
    @Override public Dynamic2CommandExceptionType integerTooHigh() { return integerTooHigh; }
    @Override public DynamicCommandExceptionType literalIncorrect() { return literalIncorrect; }
    @Override public SimpleCommandExceptionType readerExpectedEndOfQuote() { return readerExpectedEndOfQuote; }
    @Override public DynamicCommandExceptionType readerInvalidEscape() { return readerInvalidEscape; }
    @Override public DynamicCommandExceptionType readerInvalidInt() { return readerInvalidInt; }
    @Override public SimpleCommandExceptionType readerExpectedInt() { return readerExpectedInt; }
    @Override public DynamicCommandExceptionType readerInvalidDouble() { return readerInvalidDouble; }
    @Override public SimpleCommandExceptionType readerExpectedDouble() { return readerExpectedDouble; }
    @Override public DynamicCommandExceptionType readerExpectedSymbol() { return readerExpectedSymbol; }
    @Override public SimpleCommandExceptionType dispatcherUnknownCommand() { return dispatcherUnknownCommand; }
    @Override public SimpleCommandExceptionType dispatcherUnknownArgument() { return dispatcherUnknownArgument; }
    @Override public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return dispatcherExpectedArgumentSeparator; }
    @Override public DynamicCommandExceptionType dispatcherParseException() { return dispatcherParseException; }
}
