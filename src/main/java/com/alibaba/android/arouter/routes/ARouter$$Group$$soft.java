package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;

import java.util.Map;

/**
 * ARouter's route table of group "soft" (what its annotation processor writes for the @Route
 * paths "/soft/...").
 */
public class ARouter$$Group$$soft implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/soft/detail", RouteMeta.build(RouteType.ACTIVITY, SoftDetailActivity.class, "/soft/detail", "soft", null, -1, -2147483648));
    }
}
