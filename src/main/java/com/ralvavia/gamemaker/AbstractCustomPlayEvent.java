/*
 * Subclasses supply only clicouJogar, which takes no arguments and returns nothing, so any state
 * the custom Play action needs must be held by the subclass itself.
 */
package com.ralvavia.gamemaker;

/**
 * A game that routes the Play button itself hands one of these to
 * PnlTelaInicial.setAbstractCustomPlayEvent; the home screen then calls it instead of opening the
 * world or phase selection.
 */
public abstract class AbstractCustomPlayEvent {

	public abstract void clicouJogar();
}
