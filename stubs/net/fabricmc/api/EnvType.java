// Stand-in for the Fabric loader's environment type.
package net.fabricmc.api;

/**
 * Only CLIENT here; Fabric's enum also has SERVER.
 */
public enum EnvType {
    CLIENT
}
