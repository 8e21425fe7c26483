// Stands in for the platform's server: the launcher that starts the module. It scans com.ds.esd.bpm, serves
// JSON through fastjson, holds the database and settings for the other stand-ins, and builds the view of a
// handler that returns an empty ResultModel of a ModuleComponent, as the platform opens a module.
package com.ds.server;

import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;
import com.ds.config.ResultModel;
import com.ds.esd.custom.annotation.DialogAnnotation;
import com.ds.esd.custom.bean.MethodConfig;
import com.ds.esd.custom.module.annotation.ModuleAnnotation;
import com.ds.esd.tool.module.EUModule;
import com.ds.esd.tool.ui.module.ModuleComponent;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SpringBootApplication(scanBasePackages = "com.ds.esd.bpm")
@ControllerAdvice
public class JDSServer implements WebMvcConfigurer, ResponseBodyAdvice<Object> {
    private static JDSServer instance;
    private final JdbcTemplate jdbc;
    private final String systemCode;

    public JDSServer(JdbcTemplate jdbc, @Value("${jds.systemCode}") String systemCode) {
        this.jdbc = jdbc;
        this.systemCode = systemCode;
        instance = this;
    }

    public static void main(String[] args) {
        SpringApplication.run(JDSServer.class, args);
    }

    public static JDSServer getInstance() {
        return instance;
    }

    public JdbcTemplate getJdbc() {
        return jdbc;
    }

    public String getSystemCode() {
        return systemCode;
    }

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        FastJsonHttpMessageConverter converter = new FastJsonHttpMessageConverter();
        converter.setSupportedMediaTypes(List.of(MediaType.APPLICATION_JSON));
        converters.add(0, converter);
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType contentType,
                                  Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest request, ServerHttpResponse response) {
        Type type = returnType.getGenericParameterType();
        if (body instanceof ResultModel && ((ResultModel<?>) body).getData() == null && type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class<?> view
                && ModuleComponent.class.isAssignableFrom(view)) {
            Method method = returnType.getMethod();
            Map<String, Object> valueMap = new HashMap<>();
            ((ServletServerHttpRequest) request).getServletRequest().getParameterMap().forEach((name, values) -> valueMap.put(name, values[0]));
            try {
                ((ResultModel<Object>) body).setData(view.getConstructor(EUModule.class, MethodConfig.class, Map.class).newInstance(
                        new EUModule(method.getAnnotation(RequestMapping.class).value()[0]),
                        new MethodConfig(method.getAnnotation(ModuleAnnotation.class), method.getAnnotation(DialogAnnotation.class)), valueMap));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return body;
    }
}
