package fr.zalnevio.revhub.interfaces;

/**
 * Version-specific entity helper; VersionFinder only checks that one exists for the server version.
 */
public interface EntityUtilI {
}
