package app.common.widget.list.exposure.provider;

import java.util.List;

/** A list's adapter that hands on the entities it shows. */
public interface EntityProvider {
    List<?> getEntities();
}
