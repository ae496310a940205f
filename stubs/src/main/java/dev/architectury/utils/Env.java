// Replacement for Architectury: works for real, only the members this mod calls.
package dev.architectury.utils;

public enum Env {
    CLIENT,
    SERVER
}
