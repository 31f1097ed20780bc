package util.sqlparse.visitor.es.api;

/**
 * 一个 Elasticsearch 请求（Scope.request 的类型，代码中没有读取它的成员）
 */
public class Request {
}
