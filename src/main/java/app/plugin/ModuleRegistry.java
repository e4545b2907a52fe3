/*
 * Contract for a module that supplies its plugin bindings and initializes itself with a Context.
 */
package app.plugin;

import android.content.Context;

import java.util.List;

/**
 * @description: app 模块注册器
 */
public interface ModuleRegistry {

    List<Binding> loadBindings(Context context);

    void init(Context context);
}
