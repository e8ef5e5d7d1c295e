package ru.pelraro.ui.fragments.adapter;

/**
 * A strategy whose admixed rows float: their positions may move as the list merges new content,
 * so the converter keeps and merges their entries instead of rebuilding them.
 */
public abstract class AdmixtureFloatingStrategy implements Strategy {
}
