package com.meta.source.upgrade.bean;

/**
 * The answer of the upgrade check. UpgradeCallback hands it on whole and no code reads a field of
 * it, so it declares none.
 */
public class UpgradeInfo {
}
