// Stands in for the platform's action context: the current request, its signed-in user (the JDSUSERID
// header) and a session map kept on the request.
package com.ds.context;

import com.ds.server.JDSClientService;
import com.ds.server.JDSServer;
import jakarta.servlet.http.HttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.util.HashMap;
import java.util.Map;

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

    @SuppressWarnings("unchecked")
    public Map<String, Object> getSession() {
        if (request == null) {
            return new HashMap<>();
        }
        Map<String, Object> session = (Map<String, Object>) request.getAttribute("JDSSESSION");
        if (session == null) {
            session = new HashMap<>();
            request.setAttribute("JDSSESSION", session);
        }
        return session;
    }

    public String getSystemCode() {
        return JDSServer.getInstance().getSystemCode();
    }
}
