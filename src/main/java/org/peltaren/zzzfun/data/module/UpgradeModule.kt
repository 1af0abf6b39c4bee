/*
 * Carries the upgrade tip, month, year and userjifen values as strings.
 */
package org.peltaren.zzzfun.data.module

class UpgradeModule(var tip: String, var month: String, var year: String, var userjifen: String)
