/*
 * A Continuation that ignores the finished task and returns a new ArrayList holding the elements
 * of collection a, so later changes to a do not alter the returned list.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;

final class j$2 implements Continuation {
    Collection a;

    @Override
    public final Object a(Task task) throws Exception {
        ArrayList newCollection = new ArrayList(a.size());
        newCollection.addAll(a);
        return newCollection;
    }
}
