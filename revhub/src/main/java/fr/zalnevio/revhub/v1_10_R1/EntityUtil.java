package fr.zalnevio.revhub.v1_10_R1;

import fr.zalnevio.revhub.interfaces.EntityUtilI;

/**
 * Entity helper for this version package; VersionFinder only needs it to exist.
 */
public class EntityUtil implements EntityUtilI {
}
