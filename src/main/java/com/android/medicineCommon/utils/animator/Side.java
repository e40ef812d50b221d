package com.android.medicineCommon.utils.animator;

/**
 * The side, seen in the direction of travel, towards which an ArcAnimator's arc bends.
 */
public enum Side {
	/**
	 * LEFT sweeps clockwise on screen, RIGHT counter-clockwise.
	 */
	LEFT, RIGHT
}
