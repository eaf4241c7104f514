/*
 * Lists fade styles; linear is the only constant defined.
 */
package fr.zalnevio.revhub.extra.music.utils;

public enum FadeType
{
	FADE_LINEAR
}
