/*
 * One penalty entry: sender, affected message id and how much it weighs.
 */
package ru.pelraro.data.cmd.database.karma

data class KarmaDegradation(val sender: String, val msgId: String, val weight: Int)
