// Replacement for Brigadier: parses and dispatches for real, only the members this mod calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
