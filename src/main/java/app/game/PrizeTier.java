/*
 * Lists seven prize tiers in ascending order of the amount in each name.
 */
package app.game;

public enum PrizeTier {
    _50PST,
    _100PST,
    _500PST,
    _1000PST,
    _10000PST,
    _50000PST,
    _100000PST
}
