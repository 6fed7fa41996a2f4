package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renvenix.data.order.ThinkCarOrderServiceImpl;

import java.util.Map;

/**
 * ARouter's route table of group "app" (what its annotation processor writes for the @Route
 * paths "/app/...").
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/app/ThinkCarOrderServiceImpl", RouteMeta.build(RouteType.PROVIDER, ThinkCarOrderServiceImpl.class, "/app/ThinkCarOrderServiceImpl", "app", null, -1, -2147483648));
    }
}
