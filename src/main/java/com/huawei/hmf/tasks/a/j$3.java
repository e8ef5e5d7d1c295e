/*
 * A Continuation that collects the result of each task in a, in iteration order, into a new list.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class j$3 implements Continuation {
    Collection a;

    @Override
    public final Object a(Task task) throws Exception {
        ArrayList newCollection = new ArrayList();

        Task result;
        // h() is called on each task, so a failed task throws a RuntimeException wrapping its
        // error and the whole call fails.
        for (Iterator iterator = a.iterator(); iterator.hasNext(); newCollection.add(result.h())) {
            result = (Task) iterator.next();
        }

        return newCollection;
    }
}
