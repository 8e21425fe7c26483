// Stands in for the platform's action context: the current request and its signed-in user (the JDSUSERID
// header).
package com.ds.context;

import com.ds.server.JDSClientService;
import com.ds.server.JDSServer;
import jakarta.servlet.http.HttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class JDSActionContext {
    private final HttpServletRequest request;

    private JDSActionContext(HttpServletRequest request) {
        this.request = request;
    }

    public static JDSActionContext getActionContext() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return new JDSActionContext(attributes == null ? null : attributes.getRequest());
    }

    public <T> T Par(Class<T> type) {
        String userId = request == null ? null : request.getHeader("JDSUSERID");
        return userId != null && type == JDSClientService.class ? type.cast(new JDSClientService(userId)) : null;
    }

    public String getParameter(String name) {
        return request == null ? null : request.getParameter(name);
    }

    public String getSystemCode() {
        return JDSServer.getInstance().getSystemCode();
    }
}
