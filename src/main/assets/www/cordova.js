/* Page side of the Cordova stand-in: cordova.exec runs a native plugin through window.cordovaNative */
var cordova = {
  seq: 0, callbacks: {},
  exec: function (ok, fail, service, action, args) {
    var id = service + cordova.seq++;
    cordova.callbacks[id] = { ok: ok, fail: fail };
    var r = window.cordovaNative.exec(service, action, id, JSON.stringify(args || []));
    if (r) cordova.callbackFromNative(id, JSON.parse(r));
  },
  callbackFromNative: function (id, r) {
    var cb = cordova.callbacks[id];
    delete cordova.callbacks[id];
    if (cb) (r.status == "OK" ? cb.ok : cb.fail)(r.message);
  }
};
