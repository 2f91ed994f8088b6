// Replacement for the ACF command framework (not the real library): the base of a command class.
package co.aikar.commands;

public abstract class BaseCommand {
}
