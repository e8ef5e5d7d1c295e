/*
 * Base for plates that keeps an upper-cased id, a type key and a list of show rules, and resolves
 * type-dependent behaviour through PlateType.create(typeId) on each call. Show rules come from two
 * places: those added through setShowRules and those the type's shown checker builds for this
 * plate. accept hands each event to that merged list.
 */
package ru.pelraro.logic.plates;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.ui.presentation.ViewModelMapper;
import ru.pelraro.utils.CollectionUtils;

public abstract class BasePlate implements Plate {

    protected final List<ShowRule> rules = new ArrayList<>();
    protected String id;
    protected String typeId;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Upper-cased with a fixed locale so ids come out the same whatever the device locale is;
        // a null id fails here.
        this.id = id.toUpperCase(Locale.ENGLISH);
    }

    @Override
    public PlateType getType() {
        return PlateType.create(typeId);
    }

    public void setType(@NotNull PlateType type) {
        this.typeId = type.toString();
    }

    protected String getTypeId() {
        return typeId;
    }

    @NonNull
    @Override
    public ViewModelMapper getViewModelMapper2() {
        return getType().getViewModelMapper();
    }

    @Override
    @NonNull
    public List<ShowRule> getShowRules() {
        return CollectionUtils.merge(rules, getType().getShownChecker().getRules(this));
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        return 0;
    }

    @Override
    public void setShowRules(Collection<? extends ShowRule> rules) {
        // Appends rather than replaces, so repeated calls accumulate rules.
        this.rules.addAll(rules);
    }

    @Override
    public final void accept(EventsAcceptor.Event event) {
        for (ShowRule rule : getShowRules()) {
            rule.accept(event);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass never equals its parent even when id and
        // type match.
        if (o == null || getClass() != o.getClass()) return false;

        BasePlate basePlate = (BasePlate) o;

        return id.equals(basePlate.id) && typeId.equals(basePlate.typeId);

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + typeId.hashCode();
        return result;
    }
}
